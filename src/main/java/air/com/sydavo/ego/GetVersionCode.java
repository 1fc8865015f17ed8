/*
 * Prints a fixed version string to standard output and exits.
 */
package air.com.sydavo.ego;

public class GetVersionCode {

	public static void main(String[] args) {
		System.out.println("0.55.05");
	}

}
