/*
 * Names three time-stretching quality levels, each with an id handed to the engine and English and
 * German labels; toString chooses the label from the JVM default locale.
 */
package solvato;

import java.util.Locale;

public enum TimeStretchingQuality
{
	TIMESTRETCHING_QUALITY_CRISP_BEATS 	(0, "Crisp Beats", "knackige Beats"),
	TIMESTRETCHING_QUALITY_COMPROMISE	(1, "Compromise", "Kompromiss"),
	TIMESTRETCHING_QUALITY_CLEAR_SOUND 	(2, "Clear Sound", "klarer Sound");
	
	private int id;
	private String name, germanName;
	
	public static TimeStretchingQuality[] copyValues()
	{
		return TimeStretchingQuality.values().clone();
	}

	private static TimeStretchingQuality byName(String name)
	{
		return Enum.valueOf(TimeStretchingQuality.class, name);
	}
	
	public final int getId()
	{
		return this.id;
	}

	/**
	 * The id, as the engine takes it.
	 */
	public final int getValue()
	{
		return this.id;
	}
	private String getName()
	{
		return this.name;
	}	
	
	private TimeStretchingQuality(int id, String name, String germanName) 
	{
		this.id = id;
		this.name = name;
		this.germanName = germanName;
	}
	
	@Override
	public final String toString()
	{
		// Only the language is compared, so any German locale, whatever its country, gets the
		// German label and every other language the English one.
		if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage()))
		{
			return this.germanName;
		}
		else
		{
			return this.name;
		}
	}
}
