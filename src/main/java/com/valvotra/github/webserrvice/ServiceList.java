package com.valvotra.github.webserrvice;

/**
 * The backend's base URL (by default its stand-in on this machine) and its services' paths.
 */
public class ServiceList {
    public static String RootIp = "http://localhost:8080/";
    public static final String add_suggestion = "add_suggestion?";
}
