/* Stand-in for the mdx framework's BaseConfig: the base address of the backend; written from the
 * app's callers. */
package com.mdx.framework.config;

public class BaseConfig {
	public static String getUri() {
		return "https://app.server.example/newPetTime";
	}
}
