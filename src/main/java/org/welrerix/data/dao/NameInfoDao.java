package org.welrerix.data.dao;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * searchForName returns its List directly, so the call blocks until the query finishes. The other
 * two return streams.
 */
public interface NameInfoDao {
    Flow getNameInfo(String name);

    List searchForName(String query);

    Flow getClassifiedCalendarIds(String name);
}
