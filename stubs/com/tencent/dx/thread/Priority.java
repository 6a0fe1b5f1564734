package com.tencent.dx.thread;

/**
 * Stand-in for the thread library's Priority: a higher ordinal runs first.
 */
public enum Priority {
    LOW, NORMAL, HIGH
}
