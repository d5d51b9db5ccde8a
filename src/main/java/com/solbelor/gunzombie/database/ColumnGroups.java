/*
 * Two fixed groups of seven column names each, taken from TableSchema.columnNames at positions
 * 6-12 and 13-19; referencing this class initializes TableSchema first, so the names are set by
 * the time these arrays are built.
 */
package com.solbelor.gunzombie.database;

public class ColumnGroups {
    public static final String[] firstGroup = {TableSchema.columnNames[6],
            TableSchema.columnNames[7], TableSchema.columnNames[8],
            TableSchema.columnNames[9], TableSchema.columnNames[10],
            TableSchema.columnNames[11], TableSchema.columnNames[12]};

    public static final String[] secondGroup = {TableSchema.columnNames[13],
            TableSchema.columnNames[14], TableSchema.columnNames[15],
            TableSchema.columnNames[16], TableSchema.columnNames[17],
            TableSchema.columnNames[18], TableSchema.columnNames[19]};
}
