package com.valvotra.github.webserrvice;

import java.net.URI;
import java.net.URL;

public class Url {

    /** Percent-encodes spaces and non-ASCII letters; a URL that can't be parsed stays as it is. */
    public static String GetUrl(String url) {
        try {
            URL u = new URL(url);
            return new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef()).toASCIIString();
        } catch (Exception e) {
            return url;
        }
    }
}
