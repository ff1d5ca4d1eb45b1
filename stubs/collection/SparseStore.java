// Stand-in for an unidentified library internal reached only from f_2.C (not called in scope).
package collection;

public class SparseStore {
}
