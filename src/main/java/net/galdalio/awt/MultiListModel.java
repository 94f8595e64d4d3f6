package net.galdalio.awt;

/**
 * MultiListModel describes an interface that actual data sources should follow to be accepted as
 * data sources to the multilist. This interface is for conveniently abstracting the data source.
 *
 */
public interface MultiListModel {
/**
 * Maximum row count of the dataset.
 *
 */
  public int getRowsCount();
/**
 * Maximum column count of the data rows.
 * <p>A column is basically a subset of information of every row, e.g. filename, size and owner of a file.</p>
 * <p>Additionally to the column count the title of every column should be specified. This is done by
 * a String array whose getColumnTitles method returns. The length of this array corresponds with the column count.</p>
 *
 */
  public int getColumnsCount();

/**
 * String array of the name of all available columns
 *
 */
  public String[] getColumnTitles();

/**
 * Provides the object of the given row, e.g. for the item events of the list.
 *
 * @param row   List row
 *
 */
  public Object getRowAt(int row);

/**
 * <p>Returns the String value of the column number passed attribute column of the row number
 * passed attribute row.</p>
 *
 * @param column Column of interest
 * @param row Row of interest
 *
 */
  public String getStringAt(int column, int row);

}
