// Stand-in for the logger library (com.b.a): how much the logger writes.
package com.b.a;

public enum d {
    FULL,
    NONE
}
