package com.torsarex.app.journallib.utils;

public class PinyinComparator {
}
