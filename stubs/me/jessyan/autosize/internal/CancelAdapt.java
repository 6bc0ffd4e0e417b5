// Stand-in for AndroidAutoSize's marker interface (the library isn't served): a screen that
// implements it asks not to be rescaled. Nothing here reads it.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
