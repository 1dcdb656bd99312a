/*
 * Category record of id, name and slug. Only the id is readable from outside. The name is exposed
 * only through toString, and the slug has no public access.
 */
package solvato;

public final class MixlrCategory
{
	public long id;

	private String name;

	private String slug;

	public MixlrCategory(long id, String name, String slug)
	{
		this.id = id;
		this.name = name;
		this.slug = slug;
	}

	public final long getId()
	{
		return this.id;
	}

	private void setId(long id)
	{
		this.id = id;
	}

	private String getName()
	{
		return this.name;
	}

	private void setName(String name)
	{
		this.name = name;
	}

	private String getSlug()
	{
		return this.slug;
	}

	private void setSlug(String slug)
	{
		this.slug = slug;
	}

	@Override
	public final String toString()
	{
		return this.name;
	}
}
