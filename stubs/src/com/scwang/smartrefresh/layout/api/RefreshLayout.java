// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves here.
package com.scwang.smartrefresh.layout.api;

/** A pull-to-refresh layout, as handed to its {@link com.scwang.smartrefresh.layout.listener.OnRefreshListener}. */
public interface RefreshLayout {
}
