// Stand-in for the platform SDK's AddressBookPersonalInfo (com.ixrorio.hsp.util.contact): one
// entry of the device's address book, as HSPUtil.queryAddressBookInfos reads it.
package com.ixrorio.hsp.util.contact;

public class AddressBookPersonalInfo
{
	private final String name;
	private final String phoneNo;

	public AddressBookPersonalInfo(String name, String phoneNo)
	{
		this.name = name;
		this.phoneNo = phoneNo;
	}

	public String getName() { return name; }

	public String getPhoneNo() { return phoneNo; }
}
