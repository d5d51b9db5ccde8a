/*
 * Holds the database column names and the create statement for table tp02, all built once in the
 * static initializer. columnNames lists 29 columns and extraColumnNames 3 more; createTableSql
 * adds an autoincrement _id key and declares all 32 as TEXT in array order. Code such as
 * ColumnGroups reads columns by index, so array position, not the number inside a name, decides
 * which column is meant.
 */
package com.solbelor.gunzombie.database;

public class TableSchema {
    public static final String[] columnNames;

    public static final String[] extraColumnNames;
    public static final String createTableSql;

    static {
        // From index 22 the order departs from the numbering: columnNames[22] is db27 and
        // columnNames[23] is db22, so any reordering changes what index-based readers and the
        // create statement refer to.
        columnNames = new String[]{"db0", "db1", "db2",
                "db3", "db4", "db5", "db6", "db7", "db8", "db9", "db10",
                "db11", "db12", "db13", "db14", "db15", "db16", "db17",
                "db18", "db19", "db20", "db21", "db27", "db22",
                "db23", "db24", "db25", "db26", "db28"};

        extraColumnNames = new String[]{"db29", "db30", "db31"};
        // Both arrays are assigned above, so they are filled when this concatenation reads them;
        // only the last extra column closes the parenthesis.
        createTableSql = "create table tp02 (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + columnNames[0] + " TEXT ,"
                + columnNames[1] + " TEXT ,"
                + columnNames[2] + " TEXT ,"

                + columnNames[3] + " TEXT ,"

                + columnNames[4] + " TEXT ,"
                + columnNames[5] + " TEXT ,"
                + columnNames[6] + " TEXT ,"
                + columnNames[7] + " TEXT ,"

                + columnNames[8] + " TEXT ,"
                + columnNames[9] + " TEXT ,"
                + columnNames[10] + " TEXT ,"
                + columnNames[11] + " TEXT ,"
                + columnNames[12] + " TEXT ,"
                + columnNames[13] + " TEXT ,"
                + columnNames[14] + " TEXT ,"
                + columnNames[15] + " TEXT ,"
                + columnNames[16] + " TEXT ,"
                + columnNames[17] + " TEXT ,"
                + columnNames[18] + " TEXT ,"
                + columnNames[19] + " TEXT ,"
                + columnNames[20] + " TEXT ,"
                + columnNames[21] + " TEXT ,"
                + columnNames[22] + " TEXT ,"
                + columnNames[23] + " TEXT ,"
                + columnNames[24] + " TEXT ,"
                + columnNames[25] + " TEXT ,"
                + columnNames[26] + " TEXT ,"
                + columnNames[27] + " TEXT ,"
                + columnNames[28] + " TEXT ,"
                + extraColumnNames[0]
                        + " TEXT ," + extraColumnNames[1]
                        + " TEXT ," + extraColumnNames[2] + " TEXT)";
    }
}
