/*
 * Keeps the service base URL, which _process_globals sets to a local default.
 */
package com.daldelio.eewallet;

public class mopublic {
public static String _anypaylaterurl = "";
public static String  _process_globals() throws Exception{
_anypaylaterurl = "http://127.0.0.1:8080";
return "";
}
}
