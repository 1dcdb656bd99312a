/*
 * Maps user names to fixed arrays of UserRight values: admin gets every right, guest none and
 * testuser only QUIT_SOLVATO. getInstance creates one shared map on first use.
 */
package solvato;

import java.util.HashMap;

public final class UserRoleMap extends HashMap
{

	private static UserRoleMap instance;

	private static UserRoleMap getInstance()
	{
			if(instance == null)
			{
					instance = new UserRoleMap();
			}
			return instance;
	}

	public UserRoleMap()
	{
		put("admin", UserRight.getAll());
		put("guest", new UserRight[]{});
		put("testuser", new UserRight[]{UserRight.QUIT_SOLVATO});

	}

	private UserRight[] permissionsFor(String userName)
	{
			// Returns null for a name that has no entry.
			return (UserRight[])get(userName);
	}




}
