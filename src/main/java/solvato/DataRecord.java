package solvato;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class DataRecord 
{	
	private static int defaultSize = 8;
	
	private byte[] data = null;
	private int index = -1;
		
	public DataRecord() {}
	
	private DataRecord(byte[] data, int index)
	{
		this.data = data;
		this.index = index;
	}
	
	private byte[] getData() 
	{
		return data;
	}
	public void setData(byte[] data) 
	{
		this.data = data;
	}
	private int getIndex() 
	{
		return index;
	}
	public void setIndex(int index) 
	{
		this.index = index;
	}
	
	/**
	 * Writes the data bytes first, then the index, so a reader must read them in that order. A
	 * record from the public constructor holds null data and index -1 until its setters fill them.
	 */
	public static void write(RandomAccessFile file, DataRecord record) throws IOException
	{
		DataWriter.writeBytes(file, record.data);
        DataWriter.writeInt(file, record.index);
	}
}
