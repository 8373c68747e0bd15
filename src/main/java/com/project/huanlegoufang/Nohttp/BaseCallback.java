/*
 * Empty abstract root type shared by all request callback classes.
 */
package com.project.huanlegoufang.Nohttp;

public abstract class BaseCallback {

}
