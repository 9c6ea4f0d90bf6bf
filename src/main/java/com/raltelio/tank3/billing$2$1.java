package com.raltelio.tank3;
