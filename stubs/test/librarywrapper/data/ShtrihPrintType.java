// Stand-in for the Shtrih-M printer wrapper's print job types (test.librarywrapper.data), named in
// its callbacks.
package test.librarywrapper.data;

public enum ShtrihPrintType {
    FISCAL_CHECK,
    REPEATED_CHECK,
    REPORT_X,
    REPORT_Z
}
