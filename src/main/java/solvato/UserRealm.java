/*
 * A Shiro realm that answers login and permission queries from a UserData store. Each user's
 * groups become role names, and each group's UserRight values become string permissions.
 * Authentication scans all users for a matching name and password. Authorization looks the user up
 * by the primary principal, which must therefore be the user name string stored at login.
 */
package solvato;

import java.util.ArrayList;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAccount;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

public final class UserRealm extends AuthorizingRealm
{

	private UserData userStore;

	public UserRealm(UserData uc)
	{
		this.userStore = uc;
	}

	@SuppressWarnings("unchecked")
	protected final AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principalCollection)
	{
		System.out.println(">>>> doGetAuthorizationInfo: principalCollection = "+principalCollection);

		String userName = (String) principalCollection.getPrimaryPrincipal();

		User user;

		// An unknown user name yields null, so that principal receives no roles or permissions
		// from this realm.
		if ((user = userStore.findUser(userName)) == null)
		{
			return null;
		}


		SimpleAuthorizationInfo sai = new SimpleAuthorizationInfo();

		ArrayList<Group> groups = user.getGroups();

		for(Group group: groups)
		{
			sai.addRole(group.getName());
			for(UserRight userRight: (ArrayList<UserRight>)group.getPermissions())
			{
				sai.addStringPermission(userRight.getValue());
			}
		}

		return sai;
	}

	protected final AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken)
	{

		System.out.println(">>>> doGetAuthenticationInfo: authenticationToken = "+authenticationToken);


		UsernamePasswordToken token;
		// Any other token type throws ClassCastException here.
		token = (UsernamePasswordToken) authenticationToken;

		String password = new String(token.getPassword());

		for (User user: (ArrayList<User>)userStore.getUsers())
		{
			// The first user whose name and password both match wins. The returned account holds
			// the user name, that password and this realm's name.
			if (user.getName().equals(((UsernamePasswordToken) authenticationToken).getUsername())
					&& user.getPassword().equals(password))
			{

				SimpleAccount account;
				account = new SimpleAccount(token.getUsername(), password, getName());
				ArrayList<Group> groups = user.getGroups();

				for(Group group: groups)
				{
					account.addRole(group.getName());
					for(UserRight userRight: (ArrayList<UserRight>)group.getPermissions())
					{
						System.out.println("right.getId() = "+userRight.getValue());
						account.addStringPermission(userRight.getValue());
					}
				}
				return account;
			}
		}

		// No match returns null, which Shiro treats as no account found for this token.
		return null;
	}

}
