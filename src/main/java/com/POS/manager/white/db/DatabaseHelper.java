/*
 * Opens the app's SQLite database through one shared ORMLite helper and gives callers typed,
 * cached access to the entity tables. On first creation it builds a table for each class in the
 * entity list and then inserts default settings and lookup rows; an upgrade from version 1 adds
 * one product column. Callers get the helper from getHelper, then use the generic create, read,
 * update, delete and count methods, which go through a per-class DAO cache. The find, status and
 * salebydate searches read the set fields of a sample entity by reflection and turn them into
 * paged LIKE or date-range filters. Checked ORMLite SQLExceptions are mostly rethrown as unchecked
 * Android SQLExceptions that carry only the message.
 */
package com.POS.manager.white.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.POS.manager.white.ExtraParams;
import com.POS.manager.white.model.Attribute;
import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Brand;
import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.CustomerGroup;
import com.POS.manager.white.model.GeneralSetting;
import com.POS.manager.white.model.POrder;
import com.POS.manager.white.model.PayType;
import com.POS.manager.white.model.PrintSettings;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;
import com.POS.manager.white.model.PurchaseProducts;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SalePaidType;
import com.POS.manager.white.model.SaleProduct;
import com.POS.manager.white.model.Supplier;
import com.POS.manager.white.model.Tag;
import com.POS.manager.white.model.Tax;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.db.SqliteAndroidDatabaseType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "PosManager.db";

    /**
     * Raising this number makes the platform call onUpgrade with the version stored on the device,
     * so each new number needs a matching case there.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * createTables and deleteTables walk this array in the listed order, and the constructor
     * indexes it by simple class name, so a new entity must be added here to get a table.
     */
    @SuppressWarnings("unchecked")
    private final Class<? extends BaseEntity>[] classes = (Class<? extends BaseEntity>[]) new Class<?>[]{
            Product.class,
            Tag.class,
            ProductType.class,
            Brand.class,
            Supplier.class,
            Tax.class,
            PayType.class,
            Attribute.class,
            CustomerGroup.class,
            Customer.class,
            Sale.class,
            SaleProduct.class,
            SalePaidType.class,
            PrintSettings.class,
            GeneralSetting.class,
            POrder.class,
            PurchaseProducts.class};

    /**
     * Keys are simple class names, such as "Product" mapped to Product.class. The map is static
     * but is filled by the constructor, so it stays empty until a helper is built.
     */
    public static final Map<String, Class<? extends BaseEntity>> classesMap = new HashMap<String, Class<? extends BaseEntity>>();

    /**
     * The single shared instance, created lazily by getHelper.
     */
    private static DatabaseHelper helper = null;

    /**
     * DAO cache filled on demand by getDaoEx and emptied by close.
     */
    private final Map<Class<? extends BaseEntity>, Dao<? extends BaseEntity, Long>> daos = new HashMap<Class<? extends BaseEntity>, Dao<? extends BaseEntity, Long>>();

    /**
     * Table config cache filled on demand by getTableConfig and emptied by close.
     */
    private final Map<Class<? extends BaseEntity>, DatabaseTableConfig<? extends BaseEntity>> tableConfigs = new HashMap<Class<? extends BaseEntity>, DatabaseTableConfig<? extends BaseEntity>>();

    /**
     * Private, so instances come only from getHelper; the null argument means the default cursor
     * factory is used.
     */
    private DatabaseHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);

        for (int i = 0; i < classes.length; i++)
            classesMap.put(classes[i].getSimpleName(), classes[i]);
    }

    /**
     * Synchronized so concurrent first calls build only one helper; the context from the first
     * call is kept and later contexts are ignored.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (helper == null)
            helper = new DatabaseHelper(context);

        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
        // Tables must exist before dumpDefaultData inserts its seed rows.
        createTables(db, cs);
        dumpDefaultData();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
        // The cases have no break, so an upgrade from version 1 runs the case 1 step and then
        // falls into case 2; a step for a later version placed below would also run for older
        // databases.
        switch (oldVersion) {
            case 1:
                try {
                    Dao<Product, Long> dao = this.getDaoEx(Product.class);
                    // Existing product rows get the default of 5 in the new column.
                    dao.executeRaw("ALTER TABLE `product` ADD COLUMN prdLowStockAlert INTEGER DEFAULT 5;");
                    Log.i(TAG, "Upgrading database :table product altered..");
                } catch (SQLException e) {
                    // A failed ALTER is only printed, and the upgrade still completes.
                    e.printStackTrace();
                }
            case 2:

        }
    }

    @Override
    public void close() {
        // The caches are emptied after the connection closes, so later calls fetch fresh DAOs and
        // configs instead of reusing ones tied to the old connection.
        super.close();
        daos.clear();
        tableConfigs.clear();
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseEntity> Dao<T, Long> getDaoEx(Class<T> clazz) {
        Dao<T, Long> result;

        if (daos.containsKey(clazz))
            result = (Dao<T, Long>) daos.get(clazz);
        else {
            try {
                result = getDao(clazz);
            } catch (SQLException e) {
                throw new android.database.SQLException(e.getMessage());
            }

            daos.put(clazz, result);
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseEntity> DatabaseTableConfig<T> getTableConfig(Class<T> clazz) {
        DatabaseTableConfig<T> result;

        if (tableConfigs.containsKey(clazz))
            result = (DatabaseTableConfig<T>) tableConfigs.get(clazz);
        else {
            try {
                result = DatabaseTableConfig.fromClass(getConnectionSource(), clazz);
            } catch (SQLException e) {
                throw new android.database.SQLException(e.getMessage());
            }

            tableConfigs.put(clazz, result);
        }

        return result;
    }

    public <T extends BaseEntity> String getTableName(Class<T> clazz) {
        DatabaseTableConfig<? extends BaseEntity> cfg = getTableConfig(clazz);

        return cfg.getTableName();
    }

    /**
     * With foreignOnly true, only columns of foreign fields are returned; with false, every mapped
     * column is. Names follow the config's field order, and the array is empty when nothing
     * matches.
     */
    public <T extends BaseEntity> String[] getColumnNames(Class<T> clazz, boolean foreignOnly) {
        List<String> columnNames = new ArrayList<String>();

        try {
            DatabaseTableConfig<? extends BaseEntity> cfg = getTableConfig(clazz);
            SqliteAndroidDatabaseType dbType = new SqliteAndroidDatabaseType();

            for (FieldType fieldType : cfg.getFieldTypes(dbType))
                if (!foreignOnly || fieldType.isForeign())
                    columnNames.add(fieldType.getColumnName());
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }

        return columnNames.toArray(new String[0]);
    }

    /**
     * ORMLite returns null when no row has this id.
     */
    public <T extends BaseEntity> T queryById(long id, Class<T> clazz) {
        try {
            return getDaoEx(clazz).queryForId(id);
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    /**
     * Returns the entity's id after a successful insert, relying on the DAO to fill a generated id
     * into the entity; -1 means the insert did not report one row. A ClassCastException is thrown
     * if the entity is not an instance of clazz.
     */
    public <T extends BaseEntity> long create(BaseEntity entity, Class<T> clazz) {
        long id = -1;

        try {
            if (getDaoEx(clazz).create(clazz.cast(entity)) == 1)
                id = entity.getId();
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }

        return id;
    }

    /**
     * Unlike its neighbours, this passes the checked exceptions on. The assert runs only when Java
     * assertions are enabled.
     */
    public <T extends BaseEntity> void update(BaseEntity entity, Class<T> clazz) throws IllegalArgumentException,
            IllegalAccessException, SQLException {
        int count = getDaoEx(clazz).update(clazz.cast(entity));
        assert (count == 1);
    }

    /**
     * A missing id gives a count of 0, which only the assert would catch.
     */
    public <T extends BaseEntity> void deleteById(long id, Class<T> clazz) {
        try {
            int count = getDaoEx(clazz).deleteById(Long.valueOf(id));
            assert (count == 1);
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    public <T extends BaseEntity> void deleteIds(Collection<Long> ids, Class<T> clazz) {
        try {
            int count = getDaoEx(clazz).deleteIds(ids);
            assert (count > 0);
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    /**
     * Builds an AND of LIKE filters from the sample entity's set fields and returns one page of
     * matches. For example, a sample whose name is "Tea" and whose price is 0 yields WHERE name
     * LIKE 'Tea'. No wildcards are added, so the whole value must match unless it contains % or _
     * itself.
     */
    public <T extends BaseEntity> List<? extends BaseEntity> find(BaseEntity searchEntity, Class<T> clazz, long startRow, long maxRows) {
        try {
            // Paging: startRow 20 and maxRows 10 return the 21st to 30th matches.
            QueryBuilder<T, Long> builder = getDaoEx(clazz).queryBuilder().offset(startRow).limit(maxRows);
            Where<T, Long> where = builder.where();
            /* WHERE column name like val */
            try {
                // getDeclaredFields sees only fields declared in the sample's own class, not
                // inherited ones, so superclass fields never become filters.
                Field[] fieldArr = searchEntity.getClass().getDeclaredFields();
                boolean moreThanOneParameter = false;
                for (Field outerField : fieldArr) {
                    Annotation anno = outerField.getAnnotation(DatabaseField.class);
                    if (anno instanceof DatabaseField) {
                        String key = outerField.getName();
                        outerField.setAccessible(true);
                        Object value = outerField.get(searchEntity);
                        // Null, empty, "0" and "0.0" values count as unset, so a numeric field
                        // cannot be searched for zero.
                        if (value != null && !value.equals("") && !(value.toString().equalsIgnoreCase("0") || value.toString().equalsIgnoreCase("0.0"))) {
                            Field[] flds = clazz.getDeclaredFields();
                            for (Field f : flds){
                                // Field names are matched case-insensitively, and the column name
                                // is taken from the target class's annotation.
                                if (f.getName().equalsIgnoreCase(key)) {
                                    Annotation annotation = f.getAnnotation(DatabaseField.class);
                                    if (annotation instanceof DatabaseField) {
                                        DatabaseField myAnnotation = (DatabaseField) annotation;
                                        // The where.and() comes before the next LIKE, so ORMLite
                                        // joins that LIKE to everything already built.
                                        if (moreThanOneParameter)
                                            where = where.and();
                                        where.like(myAnnotation.columnName(), value);
                                        moreThanOneParameter = true;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Reflection failures are printed and not rethrown.
                e.printStackTrace();
            }

        /* prepare SQL statement */
            if (where.toString().equals("") || where.toString().toLowerCase().indexOf("empty") >= 0)
                where = where.gt("id", "-1");
            // If no filter was added, the check above adds id > -1 so the WHERE has a clause, and
            // the page then covers every row with an id above -1.
            PreparedQuery<T> preparedQuery = where.prepare();

            /* return the list of matches */
            return getDaoEx(clazz).query(preparedQuery);
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    /**
     * Works like find, except for the status field, which is handled as described below.
     */
    public <T extends BaseEntity> List<? extends BaseEntity> status(BaseEntity searchEntity, Class<T> clazz, long startRow, long maxRows) {
        try {
            QueryBuilder<T, Long> builder = getDaoEx(clazz).queryBuilder().offset(startRow).limit(maxRows);
            Where<T, Long> where = builder.where();

            try {
                Field[] fieldArr = searchEntity.getClass().getDeclaredFields();
                boolean moreThanOneParameter = false;
                for (Field outerField : fieldArr) {
                    Annotation anno = outerField.getAnnotation(DatabaseField.class);
                    if (anno instanceof DatabaseField) {
                        String key = outerField.getName();
                        outerField.setAccessible(true);
                        Object value = outerField.get(searchEntity);
                        if (value != null && !value.equals("") && !(value.toString().equalsIgnoreCase("0") || value.toString().equalsIgnoreCase("0.0"))) {
                            Field[] flds = clazz.getDeclaredFields();
                            for (Field f : flds){
                                if (f.getName().equalsIgnoreCase(key)) {
                                    Annotation annotation = f.getAnnotation(DatabaseField.class);
                                    if (annotation instanceof DatabaseField) {
                                        DatabaseField myAnnotation = (DatabaseField) annotation;
                                        // A set status field only switches this filter on. Its own
                                        // value is ignored, and the column is matched against
                                        // three fixed values joined by OR in one group, which is
                                        // then joined to the filters before it, so they hold for
                                        // all three.
                                        if (f.getName().equals("status")) {
                                            where.or(where.like(myAnnotation.columnName(), "LAYBY"),
                                                    where.like(myAnnotation.columnName(), "PARKED"),
                                                    where.like(myAnnotation.columnName(), "ONACCOUNT"));
                                            // and(2) joins the two most recent clauses, the OR
                                            // group and the filters before it. This is why the
                                            // status branch needs no where.and() before it, unlike
                                            // the else branch.
                                            if (moreThanOneParameter)
                                                where.and(2);
                                        } else {
                                            if (moreThanOneParameter)
                                                where = where.and();
                                            where.like(myAnnotation.columnName(), value);
                                        }
                                        // Set for both branches, so a filter that follows status
                                        // is ANDed onto the status group.
                                        moreThanOneParameter = true;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        /* prepare SQL statement */
            if (where.toString().equals("") || where.toString().toLowerCase().indexOf("empty") >= 0)
                where = where.gt("id", "-1");

            PreparedQuery<T> preparedQuery = where.prepare();

            /* return the list of matches */
            return getDaoEx(clazz).query(preparedQuery);
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    /**
     * Works like find, but every set Date field becomes an inclusive BETWEEN from extra's start
     * date to its end date. The sample's own date value only switches that range on.
     */
    public <T extends BaseEntity> List<? extends BaseEntity> salebydate(BaseEntity searchEntity, Class<T> clazz, long startRow, long maxRows, ExtraParams extra) {
        try {
            QueryBuilder<T, Long> builder = getDaoEx(clazz).queryBuilder().offset(startRow).limit(maxRows);
            Where<T, Long> where = builder.where();

            try {
                Field[] fieldArr = searchEntity.getClass().getDeclaredFields();
                boolean moreThanOneParameter = false;
                for (Field outerField : fieldArr) {
                    Annotation anno = outerField.getAnnotation(DatabaseField.class);
                    if (anno instanceof DatabaseField) {
                        String key = outerField.getName();
                        outerField.setAccessible(true);
                        Object value = outerField.get(searchEntity);
                        if (value != null && !value.equals("") && !(value.toString().equalsIgnoreCase("0") || value.toString().equalsIgnoreCase("0.0"))) {
                            Field[] flds = clazz.getDeclaredFields();
                            for (Field f : flds){
                                if (f.getName().equalsIgnoreCase(key)) {
                                    Annotation annotation = f.getAnnotation(DatabaseField.class);
                                    if (annotation instanceof DatabaseField) {
                                        DatabaseField myAnnotation = (DatabaseField) annotation;
                                        if (moreThanOneParameter)
                                            where = where.and();

                                        // The exact type comparison means subclasses of Date take
                                        // the LIKE branch.
                                        if(f.getType() == Date.class){
                                            Date low, high;
                                            low = extra.getStdt();
                                            high = extra.getEddt();
                                            // Prints the range to standard output for inspection.
                                            System.out.println("low=" + low + " & high=" + high);
                                            where.between(myAnnotation.columnName(), low, high);

                                        }
                                        else {
                                            where.like(myAnnotation.columnName(), value);
                                        }
                                        moreThanOneParameter = true;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed and not rethrown, including one raised when extra is null
                // and a date filter is reached.
                e.printStackTrace();
            }

        /* prepare SQL statement */
            if (where.toString().equals("") || where.toString().toLowerCase().indexOf("empty") >= 0)
                where = where.gt("id", "-1");

            PreparedQuery<T> preparedQuery = where.prepare();

            /* return the list of matches */
            return getDaoEx(clazz).query(preparedQuery);
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    public <T extends BaseEntity> List<? extends BaseEntity> getAll(Class<T> clazz) {
        try {
            // Loads every row with no paging.
            return getDaoEx(clazz).queryForAll();
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    public <T extends BaseEntity> long getRecordCount(Class<T> clazz) {
        try {
            return getDaoEx(clazz).countOf();
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    /**
     * Builds tables in the order of the classes array.
     */
    private void createTables(SQLiteDatabase db, ConnectionSource cs) {
        for (Class<? extends BaseEntity> clazz : classes)
            createTable(clazz, cs);


    }

    private void deleteTables(SQLiteDatabase db, ConnectionSource cs) {
        for (Class<? extends BaseEntity> clazz : classes)
            dropTable(clazz, cs);
    }

    private void createTable(Class<? extends BaseEntity> clazz, ConnectionSource cs) {
        try {
            TableUtils.createTable(cs, clazz);
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    private void dropTable(Class<? extends BaseEntity> clazz, ConnectionSource cs) {
        try {
            // Passing false makes dropping a missing table throw, which is rewrapped below.
            TableUtils.dropTable(cs, clazz, false);
        } catch (SQLException e) {
            throw new android.database.SQLException(e.getMessage());
        }
    }

    /**
     * Drops and recreates the table, so all of its rows are lost. The helpers throw the unchecked
     * Android SQLException despite the throws clause.
     */
    public void resetTables(Class<? extends BaseEntity> clazz) throws SQLException {
        dropTable(clazz, connectionSource);
        createTable(clazz, connectionSource);
    }

    public void clearTables(Class<? extends BaseEntity> clazz) throws SQLException {
        // Deletes all rows and keeps the table and its schema.
        TableUtils.clearTable(connectionSource, clazz);
    }

    /**
     * Seeds one print settings row, one general settings row, one tax, one pay type, one customer
     * group and two attributes. On failure, rows already inserted remain, and the error is printed
     * and logged without stopping onCreate.
     */
    private void dumpDefaultData() {

        try {
            PrintSettings ps = new PrintSettings();
            ps.setPrinterColumns(35);
            ps.setColumnSize(4);
            ps.setFeedUnit(160);
            ps.setLineSpacing(20);
            ps.setPrinterModel("");
            ps.setPrinterIpAdress("");
            ps.setAlign(2);
            ps.setFontSize(1);
            ps.setPrintMethod("Drop To Directory");
            this.getDaoEx(PrintSettings.class).create(ps);

            GeneralSetting gs = new GeneralSetting();
            gs.setStoreName("Demo Store");
            gs.setBillNo("");
            gs.setTaxDefault("14.36");
            gs.setCurrency("Indian Rupee");
            gs.setContactName("XYZ");
            gs.setPhone("1234567890");
            gs.setEmail("email@xyz.com");
            gs.setWebsite("xyz.com");
            gs.setStreet1("street1,");
            gs.setStreet2("street2,");
            gs.setSuburb("suburb,");
            gs.setCity("city,");
            gs.setPostcode("123456");
            gs.setState("state,");
            gs.setCountry("India");
            this.getDaoEx(GeneralSetting.class).create(gs);

            Tax tax0 = new Tax();
            tax0.setTaxName("No Tax");
            tax0.setTaxRate("0");
            this.getDaoEx(Tax.class).create(tax0);


            PayType pCash = new PayType();
            pCash.setPaytype("Cash");
            pCash.setPaytypeName("Cash");
            this.getDaoEx(PayType.class).create(pCash);

            CustomerGroup cgAll = new CustomerGroup();
            cgAll.setGroupName("All");
            cgAll.setGroupNameId("all");
            cgAll.setGroupCreateDate("23/08/2016");
            this.getDaoEx(CustomerGroup.class).create(cgAll);

            Attribute attr1 = new Attribute();
            attr1.setAttributeName("Color");

            Attribute attr2 = new Attribute();
            attr2.setAttributeName("Size");

            // The two attributes are inserted in this order, so Color is written before Size.
            this.getDaoEx(Attribute.class).create(attr1);
            this.getDaoEx(Attribute.class).create(attr2);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }
}
