// Stand-in for the Shtrih-M printer wrapper's receipt operation type (test.librarywrapper.data).
package test.librarywrapper.data;

public enum ShtrihOperationType {
    SALE,
    SALE_RETURN,
    BUY,
    BUY_RETURN
}
