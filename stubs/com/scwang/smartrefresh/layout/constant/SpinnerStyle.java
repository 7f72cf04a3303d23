// Stands in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh.layout.constant), which
// no registry serves here; only the style ClassicsHeaderView uses.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header moves down together with the content. */
    Translate
}
