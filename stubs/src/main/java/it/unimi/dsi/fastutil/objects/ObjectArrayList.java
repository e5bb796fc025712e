// Stand-in for fastutil (it.unimi.dsi.fastutil), written for this project.
package it.unimi.dsi.fastutil.objects;

public class ObjectArrayList<K> extends java.util.ArrayList<K> {
}
