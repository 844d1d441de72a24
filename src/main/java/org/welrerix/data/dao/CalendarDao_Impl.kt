/*
 * Runs the SQL behind CalendarDao against calendar_name_info_join, joined to name_info for names
 * and genders. Stream methods return Flows from createFlow that re-run their query whenever either
 * table is written, while suspend methods run once through performSuspending. Every method
 * prepares one statement, binds parameters by 1-based index, reads columns by 0-based position in
 * SELECT order and closes the statement in a finally block. Stored integer flags become booleans
 * by testing != 0, and gender integers go through Converters.toGender.
 */
package org.welrerix.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.welrerix.data.entity.CalendarItemBase
import org.welrerix.data.model.Gender
import org.welrerix.data.model.NameInfoOnDate

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CalendarDao_Impl(
  private val __db: RoomDatabase,
) : CalendarDao() {
  /**
   * includeAll is bound as 1 or 0. With 1, the first WHERE test is true and every join row is
   * returned; with 0, rows whose calendar_id is 55 are left out. LEFT JOIN keeps join rows with no
   * matching name_info row, which then give a null name and a NULL gender that getLong reads as 0.
   */
  public override fun getCalendarBase(includeAll: Boolean): Flow<List<CalendarItemBase>> {
    val _sql: String = "SELECT calendar_id, name, gender, is_primary, is_starred FROM calendar_name_info_join calendar LEFT JOIN name_info ON calendar.name_info_id = name_info.id WHERE ? != 0 OR calendar.calendar_id != 55 "
    // The true flag runs the query inside a transaction, and the array lists the tables whose
    // writes make the Flow emit again.
    return createFlow(__db, true, arrayOf("calendar_name_info_join", "name_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (includeAll) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: MutableList<CalendarItemBase> = mutableListOf()
        // Each step moves to the next row, and the list is built fresh on every emission.
        while (_stmt.step()) {
          val _item: CalendarItemBase
          val _tmpCalendarId: Int
          _tmpCalendarId = _stmt.getLong(0).toInt()
          val _tmpName: String?
          if (_stmt.isNull(1)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(1)
          }
          val _tmpGender: Gender
          _tmpGender = Converters.toGender(_stmt.getLong(2).toInt())
          val _tmpIsPrimary: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(3).toInt()
          // Any non-zero stored value counts as true, so both 1 and 2 give true.
          _tmpIsPrimary = _tmp_1 != 0
          val _tmpIsStarred: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(4).toInt()
          _tmpIsStarred = _tmp_2 != 0
          _item = CalendarItemBase(_tmpCalendarId,_tmpName,_tmpGender,_tmpIsPrimary,_tmpIsStarred)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An inner JOIN, so join rows without a matching name_info row are skipped; the result is every
   * named row attached to that calendar_id.
   */
  public override fun getNameInfoOnDate(calendarId: Int): Flow<List<NameInfoOnDate>> {
    val _sql: String = "SELECT ni.name, ni.gender, cni.is_primary, cni.is_starred FROM calendar_name_info_join cni JOIN name_info ni on (cni.name_info_id = ni.id) WHERE cni.calendar_id = ?"
    return createFlow(__db, false, arrayOf("calendar_name_info_join", "name_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, calendarId.toLong())
        val _result: MutableList<NameInfoOnDate> = mutableListOf()
        while (_stmt.step()) {
          val _item: NameInfoOnDate
          val _tmpName: String
          _tmpName = _stmt.getText(0)
          val _tmpGender: Gender
          _tmpGender = Converters.toGender(_stmt.getLong(1).toInt())
          val _tmpIsPrimary: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(2).toInt()
          _tmpIsPrimary = _tmp != 0
          val _tmpIsStarred: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(3).toInt()
          _tmpIsStarred = _tmp_1 != 0
          // The constructor order differs from the column order: gender is passed last.
          _item = NameInfoOnDate(_tmpName,_tmpIsPrimary,_tmpIsStarred,_tmpGender)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only and outside a transaction (flags true, false). It returns the names of starred
   * rows for one calendar_id, or an empty list if there are none; any non-zero is_starred counts
   * as starred.
   */
  public override suspend fun getStarredNames(calendarId: Int): List<String> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT ni.name
        |        FROM calendar_name_info_join c
        |        JOIN name_info ni ON c.name_info_id = ni.id
        |        WHERE c.calendar_id = ?
        |        AND c.is_starred != 0
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, calendarId.toLong())
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Finds the smallest starred calendar_id at or above the argument, so a starred row on
   * calendarId itself is returned. For example, with starred ids 3 and 10, an argument of 4 gives
   * 10 and an argument of 11 gives null.
   */
  public override suspend fun getNextStarredCalendarId(calendarId: Int): Int? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT c.calendar_id
        |        FROM calendar_name_info_join c
        |        WHERE c.is_starred != 0
        |        AND c.calendar_id >= ?
        |        ORDER BY c.calendar_id
        |        LIMIT 1
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, calendarId.toLong())
      val _result: Int?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The starred test sits in the JOIN condition instead of a WHERE; for an inner join this filters
   * the same rows. The query has no parameters, so stepping starts right after prepare.
   */
  public override fun getStarredItemsStream(): Flow<List<CalendarItemBase>> {
    val _sql: String = """
        |
        |        SELECT c.calendar_id, ni.name, ni.gender, c.is_primary, c.is_starred
        |        FROM calendar_name_info_join c
        |        JOIN name_info ni ON c.name_info_id = ni.id
        |        AND c.is_starred != 0
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("calendar_name_info_join", "name_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<CalendarItemBase> = mutableListOf()
        while (_stmt.step()) {
          val _item: CalendarItemBase
          val _tmpCalendarId: Int
          _tmpCalendarId = _stmt.getLong(0).toInt()
          val _tmpName: String?
          if (_stmt.isNull(1)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(1)
          }
          val _tmpGender: Gender
          _tmpGender = Converters.toGender(_stmt.getLong(2).toInt())
          val _tmpIsPrimary: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(3).toInt()
          _tmpIsPrimary = _tmp != 0
          val _tmpIsStarred: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(4).toInt()
          _tmpIsStarred = _tmp_1 != 0
          _item = CalendarItemBase(_tmpCalendarId,_tmpName,_tmpGender,_tmpIsPrimary,_tmpIsStarred)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes inside a transaction (read-only false, transaction true). The name becomes an id
   * through a subquery. If no name_info row has that name, the subquery yields NULL, name_info_id
   * = NULL is never true, and nothing changes without any error.
   */
  public override suspend fun setStarred(
    calendarId: Int,
    name: String,
    starred: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE calendar_name_info_join
        |        SET is_starred = ?
        |        WHERE calendar_id = ?
        |        AND name_info_id = (SELECT id FROM name_info WHERE name = ?)
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Stored as 1 or 0, which the readers above turn back into booleans with != 0.
      val _tmp: Int = if (starred) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, calendarId.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, name)
      // A single step runs the UPDATE. No row count is read, so the caller cannot tell whether any
      // row matched.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This empty list is what WelrerixDatabase_Impl.getRequiredTypeConverterClasses records for
     * CalendarDao.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
