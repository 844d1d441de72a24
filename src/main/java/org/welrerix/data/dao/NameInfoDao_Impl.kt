/*
 * Reads name records from the Room database behind __db and turns SQLite rows into NameInfo,
 * NameWithGender and ClassifiedNameDayDate objects. The two Flow methods pass their query to
 * createFlow along with the tables they read, so the query runs again and emits a fresh value
 * whenever one of those tables changes. searchForName instead runs once through performBlocking
 * and blocks the calling thread. Each query prepares a statement on the supplied connection, binds
 * its arguments from index 1, steps through the rows and closes the statement in a finally block.
 */
package org.welrerix.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.welrerix.data.entity.NameInfo
import org.welrerix.data.model.ClassifiedNameDayDate
import org.welrerix.data.model.Gender
import org.welrerix.data.model.NameWithGender

/**
 * __db is the only state held, and each call prepares its own statement on the connection it is
 * handed, so calls share nothing else.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "UNCHECKED_CAST")
public class NameInfoDao_Impl(
  private val __db: RoomDatabase,
) : NameInfoDao {
  /**
   * Emits the row whose name equals the argument. An absent name makes the block throw rather than
   * emit null. If several rows share the name, only the first row stepped is used.
   */
  public override fun getNameInfo(name: String): Flow<NameInfo> {
    val _sql: String = "SELECT * FROM name_info where name = ?"
    // false means the query runs outside a transaction, and listing name_info makes any write to
    // that table re-trigger the query.
    return createFlow(__db, false, arrayOf("name_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUnaccentedName: Int = getColumnIndexOrThrow(_stmt, "unaccented_name")
        val _columnIndexOfCommonness: Int = getColumnIndexOrThrow(_stmt, "commonness")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfNicknames: Int = getColumnIndexOrThrow(_stmt, "nicknames")
        val _columnIndexOfRelatedNames: Int = getColumnIndexOrThrow(_stmt, "related_names")
        val _columnIndexOfOppositeNames: Int = getColumnIndexOrThrow(_stmt, "opposite_names")
        val _columnIndexOfForeignNames: Int = getColumnIndexOrThrow(_stmt, "foreign_names")
        val _result: NameInfo
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpUnaccentedName: String?
          if (_stmt.isNull(_columnIndexOfUnaccentedName)) {
            _tmpUnaccentedName = null
          } else {
            _tmpUnaccentedName = _stmt.getText(_columnIndexOfUnaccentedName)
          }
          val _tmpCommonness: Int
          _tmpCommonness = _stmt.getLong(_columnIndexOfCommonness).toInt()
          val _tmpGender: Gender?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          _tmpGender = if (_tmp == null) {
            null
          } else {
            Converters.toGender(_tmp)
          }
          val _tmpOrigin: String?
          if (_stmt.isNull(_columnIndexOfOrigin)) {
            _tmpOrigin = null
          } else {
            _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          }
          val _tmpNicknames: String?
          if (_stmt.isNull(_columnIndexOfNicknames)) {
            _tmpNicknames = null
          } else {
            _tmpNicknames = _stmt.getText(_columnIndexOfNicknames)
          }
          val _tmpRelatedNames: String?
          if (_stmt.isNull(_columnIndexOfRelatedNames)) {
            _tmpRelatedNames = null
          } else {
            _tmpRelatedNames = _stmt.getText(_columnIndexOfRelatedNames)
          }
          val _tmpOppositeNames: String?
          if (_stmt.isNull(_columnIndexOfOppositeNames)) {
            _tmpOppositeNames = null
          } else {
            _tmpOppositeNames = _stmt.getText(_columnIndexOfOppositeNames)
          }
          val _tmpForeignNames: String?
          if (_stmt.isNull(_columnIndexOfForeignNames)) {
            _tmpForeignNames = null
          } else {
            _tmpForeignNames = _stmt.getText(_columnIndexOfForeignNames)
          }
          _result = NameInfo(_tmpId,_tmpName,_tmpUnaccentedName,_tmpCommonness,_tmpGender,_tmpOrigin,_tmpNicknames,_tmpRelatedNames,_tmpOppositeNames,_tmpForeignNames)
        } else {
          // This is thrown inside the try, so the finally still closes the statement before the
          // exception reaches whoever collects the flow.
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <org.welrerix.`data`.entity.NameInfo>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is a prefix search: '%' is appended to each bound term, so the term "Ann" matches both
   * "Anna" and "Annika" in either the accented or the unaccented column. An empty term becomes
   * LIKE '%' and matches every row, and a % or _ inside the term also acts as a wildcard.
   */
  public override fun searchForName(term: String): List<NameWithGender> {
    val _sql: String =
        "SELECT name, gender FROM name_info WHERE name_info.unaccented_name LIKE (? || '%') OR name_info.name LIKE (? || '%')"
    // Runs read-only and outside a transaction on the caller's thread, and returns the list
    // directly instead of a Flow.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Both placeholders take the same term, one for each column tested.
        _stmt.bindText(_argIndex, term)
        _argIndex = 2
        _stmt.bindText(_argIndex, term)
        val _result: MutableList<NameWithGender> = mutableListOf()
        while (_stmt.step()) {
          val _item: NameWithGender
          val _tmpName: String
          // Columns are read by position in SELECT order: 0 is name and 1 is gender.
          _tmpName = _stmt.getText(0)
          val _tmpGender: Gender
          val _tmp: Int
          _tmp = _stmt.getLong(1).toInt()
          _tmpGender = Converters.toGender(_tmp)
          _item = NameWithGender(_tmpName,_tmpGender)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the calendar entries linked to a name through the join table. Unlike getNameInfo, an
   * unknown name yields an empty list rather than an exception.
   */
  public override fun getClassifiedCalendarIds(name: String): Flow<List<ClassifiedNameDayDate>> {
    val _sql: String =
        "SELECT cni.calendar_id, cni.is_primary, cni.is_starred FROM calendar_name_info_join cni JOIN name_info ni on (cni.name_info_id = ni.id) WHERE ni.name = ?"
    // Both joined tables are watched, so a change to either one re-runs the query.
    return createFlow(__db, false, arrayOf("calendar_name_info_join", "name_info")) { _connection
        ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _result: MutableList<ClassifiedNameDayDate> = mutableListOf()
        while (_stmt.step()) {
          val _item: ClassifiedNameDayDate
          val _tmpCalendarId: Int
          _tmpCalendarId = _stmt.getLong(0).toInt()
          val _tmpIsPrimary: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(1).toInt()
          // Flags are stored as integers and any non-zero value reads as true; for example, 1
          // gives true and 0 gives false.
          _tmpIsPrimary = _tmp != 0
          val _tmpIsStarred: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(2).toInt()
          _tmpIsStarred = _tmp_1 != 0
          _item = ClassifiedNameDayDate(_tmpCalendarId,_tmpIsPrimary,_tmpIsStarred)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns no classes, because the gender conversion above calls Converters directly rather
     * than through a converter instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
