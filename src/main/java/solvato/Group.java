/*
 * A user group bound to XML by JAXB, holding a name and a list of UserRight permissions; both
 * fields map to required attributes of a group element. UserRealm turns the name into a role and
 * each right into a permission string.
 */
package solvato;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "group")
@XmlAccessorType(XmlAccessType.FIELD)
public class Group
{
	@XmlAttribute(required = true)
	private String			name;

	@XmlAttribute(required = true)
	private ArrayList<UserRight>	permissions;

	private static String defaultName = "unknown";

	/**
	 * JAXB needs this no-argument constructor to create an instance before filling its fields.
	 */
	public Group()
	{

	}

	@Override
	public boolean equals(Object other)
	{
		// Groups are equal when their names are equal, whatever their permissions. Any other
		// object falls back to identity comparison.
		if (other == null) return false;
		if (other instanceof Group)
		{
			Group otherGroup = (Group) other;
			return otherGroup.name.equals(name);
		}
		return super.equals(other);
	}

	public Group(String name, UserRight... permissions)
	{
		this.name = name;
		this.permissions = new ArrayList();
		// A null varargs array gives an empty list; otherwise the rights are copied in order,
		// duplicates included.
		if (permissions != null)
		{
			for (UserRight aPermission: permissions)
			{
				this.permissions.add(aPermission);
			}
		}
	}

	public final String getName()
	{
		return name;
	}

	/**
	 * @param name
	 */
	public final void setName(String name)
	{
		this.name = name;
	}
	/**
	 * @return the list of rights of this group
	 */
	public final ArrayList getPermissions()
	{
		// Returns the live list, so a caller's changes alter this group.
		return permissions;
	}

	/**
	 * @param permissions
	 */
	public final void setPermissions(ArrayList permissions)
	{
		this.permissions = permissions;
	}
	
	@Override
	public String toString()
	{
		// The text form is the name alone, and null if no name was set.
		return name;
	}
}
