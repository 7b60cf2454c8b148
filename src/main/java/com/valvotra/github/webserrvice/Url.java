package com.valvotra.github.webserrvice;

import java.net.URI;

public class Url {

    /** Percent-encodes spaces and non-ASCII letters and keeps escapes; a URL that can't be parsed stays as it is. */
    public static String GetUrl(String url) {
        try {
            return new URI(url.replace(" ", "%20")).toASCIIString();
        } catch (Exception e) {
            return url;
        }
    }
}
