/*
 * Two check-character routines: one derives the last character of an 18-character number from its
 * first 17 digits, the other validates a bill number with a mod-97 test.
 */
package com.evletix.intserv.basic.util;

public class Verify
{

	public static String getCard18Tail(String card18) throws Exception
	{
		int[] wi = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };
		char[] tail = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

		int weightedSum = 0;
		// Each of the first 17 characters is taken as a digit times its weight; the sum mod 11
		// indexes tail, so a sum of 100 gives index 1, which is '0'.
		for (int i = 0; i < 17; i++)
			weightedSum = weightedSum + (card18.charAt(i) - '0') * wi[i];

		return String.valueOf(tail[weightedSum % 11]);
	}


	public static boolean checkBillno(String billno) throws Exception
	{
		boolean valid = false;

		if (!"".equals(Tools.nullToBlank(billno)) && (billno.length() > 5))
		{
			// Left-pads with zeros to 15 characters, which needs 6 to 15 characters of input.
			String padded = "0000000000".substring(0, 15 - billno.length()) + billno;

			double num = Double.parseDouble(padded.substring(0, 10)) % 97;

			// The digit groups are reduced mod 97 in the order 0-9, 12-14, 10-11, so the check
			// passes when that rearranged number leaves remainder 1.
			num = (1000.0 * num + Double.parseDouble(padded.substring(12, 15))) % 97;

			if ((100.0 * num + Double.parseDouble(padded.substring(10, 12))) % 97 == 1)
				valid = true;
		}

		return valid;
	}

}
