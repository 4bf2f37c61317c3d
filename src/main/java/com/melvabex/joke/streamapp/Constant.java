package com.melvabex.joke.streamapp;

/**
 * 常量类
 */
public class Constant {
}
