package com.torsarex.app.squarelib.arouter;

/**
 * 阿里路由中的path存放处
 */
public class SquareArouterConstants {
}
