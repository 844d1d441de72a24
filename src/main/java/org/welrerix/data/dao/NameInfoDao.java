/*
 * Declares the name lookups: a stream of one name's record, a blocking search for names with
 * gender, and a stream of calendar classifications for a name.
 */
package org.welrerix.data.dao;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.welrerix.data.entity.NameInfo;
import org.welrerix.data.model.ClassifiedNameDayDate;
import org.welrerix.data.model.NameWithGender;

public interface NameInfoDao {
    Flow<NameInfo> getNameInfo(String name);

    List<NameWithGender> searchForName(String query);

    Flow<List<ClassifiedNameDayDate>> getClassifiedCalendarIds(String name);
}
