/*
 * Maps each DownloadInfo object to one row of the SQLite table XDownloadInfo for DBFlow. It holds
 * column Property constants, the SQL text for create, insert, update and delete, and bind and load
 * methods that copy fields into or out of those statements and cursors. The positional binds must
 * match the column order in the SQL strings exactly. Plain inserts leave out id so the
 * AUTOINCREMENT primary key is generated. The id is carried by the model through getId and setId,
 * while every other column is read and written directly as a field.
 */
package app.download.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow {@link ModelAdapter} that maps {@link DownloadInfo} to the {@code XDownloadInfo} table.
 */
public final class DownloadInfoAdapter extends ModelAdapter<DownloadInfo> {
  /**
   * Primary-key column; the creation query declares it INTEGER PRIMARY KEY AUTOINCREMENT, and all
   * update, delete and existence checks match on it alone.
   */
  public static final Property<Integer> ID = new Property<>(DownloadInfo.class, "id");

  public static final Property<String> NAME = new Property<>(DownloadInfo.class, "name");

  public static final Property<String> URL = new Property<>(DownloadInfo.class, "url");

  public static final Property<String> URL_PATH = new Property<>(DownloadInfo.class, "urlPath");

  public static final Property<Integer> ID1 = new Property<>(DownloadInfo.class, "id1");

  public static final Property<String> DES = new Property<>(DownloadInfo.class, "des");

  public static final Property<Integer> TYPE = new Property<>(DownloadInfo.class, "type");

  public static final Property<Integer> STATUS = new Property<>(DownloadInfo.class, "status");

  public static final Property<Long> SIZE = new Property<>(DownloadInfo.class, "size");

  public static final Property<Long> CUR_SIZE = new Property<>(DownloadInfo.class, "curSize");

  public static final Property<String> PARENT_ID = new Property<>(DownloadInfo.class, "parentId");

  public static final Property<String> TASK_ID = new Property<>(DownloadInfo.class, "taskId");

  public static final Property<String> GROUP_ID = new Property<>(DownloadInfo.class, "groupId");

  public static final Property<Integer> ORDER = new Property<>(DownloadInfo.class, "order");

  public static final Property<String> COVER = new Property<>(DownloadInfo.class, "cover");

  public static final Property<String> SAVE_NAME = new Property<>(DownloadInfo.class, "saveName");

  public static final Property<Long> UPD_TIME = new Property<>(DownloadInfo.class, "updTime");

  /**
   * Same column order as getCompiledStatementQuery and getCreationQuery. Adding a column means
   * touching this array, getProperty, every bind method, each SQL string and loadFromCursor
   * together, or the positional binds shift onto the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {ID,NAME,URL,URL_PATH,ID1,DES,TYPE,STATUS,SIZE,CUR_SIZE,PARENT_ID,TASK_ID,GROUP_ID,ORDER,COVER,SAVE_NAME,UPD_TIME};

  public DownloadInfoAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadInfo> getModelClass() {
    return DownloadInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`XDownloadInfo`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "curSize" and "`curSize`" both reach the
    // CUR_SIZE case; a name not in the table falls to the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return ID;
      }
      case "`name`": {
        return NAME;
      }
      case "`url`": {
        return URL;
      }
      case "`urlPath`": {
        return URL_PATH;
      }
      case "`id1`": {
        return ID1;
      }
      case "`des`": {
        return DES;
      }
      case "`type`": {
        return TYPE;
      }
      case "`status`": {
        return STATUS;
      }
      case "`size`": {
        return SIZE;
      }
      case "`curSize`": {
        return CUR_SIZE;
      }
      case "`parentId`": {
        return PARENT_ID;
      }
      case "`taskId`": {
        return TASK_ID;
      }
      case "`groupId`": {
        return GROUP_ID;
      }
      case "`order`": {
        return ORDER;
      }
      case "`cover`": {
        return COVER;
      }
      case "`saveName`": {
        return SAVE_NAME;
      }
      case "`updTime`": {
        return UPD_TIME;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(DownloadInfo model, Number id) {
    // Receives the generated key and narrows it with intValue to fit the model's int id; a value
    // beyond int range would lose its high bits.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(DownloadInfo model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned unquoted, unlike the backticked names used in ContentValues and SQL.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadInfo model,
      int start) {
    // Fills placeholders 1+start through 16+start in the column order of the insert query. With
    // start 0 (getInsertStatementQuery) name goes to slot 1; bindToStatement passes 1, so name
    // lands in slot 2 after id.
    statement.bindStringOrNull(1 + start, model.name);
    statement.bindStringOrNull(2 + start, model.url);
    statement.bindStringOrNull(3 + start, model.urlPath);
    statement.bindLong(4 + start, model.id1);
    statement.bindStringOrNull(5 + start, model.des);
    statement.bindLong(6 + start, model.type);
    statement.bindLong(7 + start, model.status);
    statement.bindLong(8 + start, model.size);
    statement.bindLong(9 + start, model.curSize);
    statement.bindStringOrNull(10 + start, model.parentId);
    statement.bindStringOrNull(11 + start, model.taskId);
    statement.bindStringOrNull(12 + start, model.groupId);
    statement.bindLong(13 + start, model.order);
    statement.bindStringOrNull(14 + start, model.cover);
    statement.bindStringOrNull(15 + start, model.saveName);
    statement.bindLong(16 + start, model.updTime);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadInfo model) {
    // Only this variant puts id; bindToInsertValues leaves it out so the database can assign the
    // key.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadInfo model) {
    values.put("`name`", model.name);
    values.put("`url`", model.url);
    values.put("`urlPath`", model.urlPath);
    values.put("`id1`", model.id1);
    values.put("`des`", model.des);
    values.put("`type`", model.type);
    values.put("`status`", model.status);
    values.put("`size`", model.size);
    values.put("`curSize`", model.curSize);
    values.put("`parentId`", model.parentId);
    values.put("`taskId`", model.taskId);
    values.put("`groupId`", model.groupId);
    values.put("`order`", model.order);
    values.put("`cover`", model.cover);
    values.put("`saveName`", model.saveName);
    values.put("`updTime`", model.updTime);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadInfo model) {
    // The compiled query lists id first, so id takes slot 1 and the other sixteen columns follow
    // from slot 2.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadInfo model) {
    // Slots 1 to 17 fill the SET list in column order and slot 18 fills WHERE; id is bound twice,
    // so the row keeps its own key. For example, a model with id 7 runs SET `id`=7,... WHERE
    // `id`=7.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.url);
    statement.bindStringOrNull(4, model.urlPath);
    statement.bindLong(5, model.id1);
    statement.bindStringOrNull(6, model.des);
    statement.bindLong(7, model.type);
    statement.bindLong(8, model.status);
    statement.bindLong(9, model.size);
    statement.bindLong(10, model.curSize);
    statement.bindStringOrNull(11, model.parentId);
    statement.bindStringOrNull(12, model.taskId);
    statement.bindStringOrNull(13, model.groupId);
    statement.bindLong(14, model.order);
    statement.bindStringOrNull(15, model.cover);
    statement.bindStringOrNull(16, model.saveName);
    statement.bindLong(17, model.updTime);
    statement.bindLong(18, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadInfo model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(DownloadInfo model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as not stored and returns false without querying; otherwise a
    // count query on the id decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DownloadInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary clause is id equality only; exists relies on it to find the row.
    clause.and(ID.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Sixteen placeholders without id, matching bindToInsertStatement called with start 0.
    return "INSERT INTO `XDownloadInfo`(`name`,`url`,`urlPath`,`id1`,`des`,`type`,`status`,`size`,`curSize`,`parentId`,`taskId`,`groupId`,`order`,`cover`,`saveName`,`updTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seventeen placeholders, id first, matching bindToStatement.
    return "INSERT INTO `XDownloadInfo`(`id`,`name`,`url`,`urlPath`,`id1`,`des`,`type`,`status`,`size`,`curSize`,`parentId`,`taskId`,`groupId`,`order`,`cover`,`saveName`,`updTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `order` must stay backticked because ORDER is an SQL keyword; without quoting this statement
    // would not parse.
    return "CREATE TABLE IF NOT EXISTS `XDownloadInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `url` TEXT, `urlPath` TEXT, `id1` INTEGER, `des` TEXT, `type` INTEGER, `status` INTEGER, `size` INTEGER, `curSize` INTEGER, `parentId` TEXT, `taskId` TEXT, `groupId` TEXT, `order` INTEGER, `cover` TEXT, `saveName` TEXT, `updTime` INTEGER)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eighteen placeholders: seventeen SET values and the WHERE id, bound by
    // bindToUpdateStatement.
    return "UPDATE `XDownloadInfo` SET `id`=?,`name`=?,`url`=?,`urlPath`=?,`id1`=?,`des`=?,`type`=?,`status`=?,`size`=?,`curSize`=?,`parentId`=?,`taskId`=?,`groupId`=?,`order`=?,`cover`=?,`saveName`=?,`updTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `XDownloadInfo` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadInfo model) {
    // The OrDefault reads fall back to 0 or null when a column is absent or NULL, so a partial
    // projection still loads without throwing.
    model.setId(cursor.getIntOrDefault("id"));
    model.name = cursor.getStringOrDefault("name");
    model.url = cursor.getStringOrDefault("url");
    model.urlPath = cursor.getStringOrDefault("urlPath");
    model.id1 = cursor.getIntOrDefault("id1");
    model.des = cursor.getStringOrDefault("des");
    model.type = cursor.getIntOrDefault("type");
    model.status = cursor.getIntOrDefault("status");
    model.size = cursor.getLongOrDefault("size");
    model.curSize = cursor.getLongOrDefault("curSize");
    model.parentId = cursor.getStringOrDefault("parentId");
    model.taskId = cursor.getStringOrDefault("taskId");
    model.groupId = cursor.getStringOrDefault("groupId");
    model.order = cursor.getIntOrDefault("order");
    model.cover = cursor.getStringOrDefault("cover");
    model.saveName = cursor.getStringOrDefault("saveName");
    model.updTime = cursor.getLongOrDefault("updTime");
  }

  @Override
  public final DownloadInfo newInstance() {
    return new DownloadInfo();
  }

  @Override
  public final ModelSaver<DownloadInfo> createSingleModelSaver() {
    // The library's auto-increment saver, which hands generated keys back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }
}
