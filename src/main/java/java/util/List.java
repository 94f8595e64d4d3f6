package java.util;

/**
 * Raw-typed list; indices are zero-based.
 */
public interface List extends Collection {
  void add(int index, Object element);
  boolean addAll(int index, Collection c);
  Object get(int index);
  int indexOf(Object o);
  int lastIndexOf(Object o);
  ListIterator listIterator();
  ListIterator listIterator(int index);
  Object remove(int index);
  Object set(int index, Object element);
  List subList(int fromIndex, int toIndex);
}
