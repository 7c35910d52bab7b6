// Stand-in for the app's backend (used only by the tests and the start, not part of the app):
// the fields and files of one request, read from the query string and a multipart/form-data or
// application/x-www-form-urlencoded body.
package com.example.culturals.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FormData {

    /** An uploaded file part. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final Pattern PARAM =
            Pattern.compile(";\\s*([A-Za-z*]+)\\s*=\\s*(?:\"([^\"]*)\"|([^;]*))");

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();

    static FormData read(HttpExchange exchange) throws IOException {
        FormData form = new FormData();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.parseUrlEncoded(query);
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && body.length > 0) {
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/form-data")) {
                form.parseMultipart(body, boundaryOf(type));
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                form.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The text field {@code name}, or null when it was not sent. */
    String text(String name) {
        return fields.get(name);
    }

    /** The file part {@code name}, or null when no (non-empty) file was sent under it. */
    Part file(String name) {
        Part part = files.get(name);
        return part == null || part.bytes.length == 0 ? null : part;
    }

    private void parseUrlEncoded(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundaryOf(String contentType) throws IOException {
        Matcher m = PARAM.matcher(contentType);
        while (m.find()) {
            if (m.group(1).equalsIgnoreCase("boundary")) {
                return m.group(2) != null ? m.group(2) : m.group(3).trim();
            }
        }
        throw new IOException("multipart body without a boundary");
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IOException("multipart body without its boundary");
        }
        pos += delimiter.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2; // the CRLF after the delimiter
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) {
                throw new IOException("multipart part without a header end");
            }
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int start = headersEnd + headerEnd.length;
            int end = indexOf(body, nextDelimiter, start);
            if (end < 0) {
                throw new IOException("multipart part without a closing boundary");
            }
            addPart(headers, Arrays.copyOfRange(body, start, end));
            pos = end + nextDelimiter.length;
        }
    }

    private void addPart(String headers, byte[] content) {
        String disposition = null;
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                disposition = value;
            } else if (key.equals("content-type")) {
                contentType = value;
            }
        }
        if (disposition == null) {
            return;
        }
        String name = null;
        String filename = null;
        Matcher m = PARAM.matcher(disposition);
        while (m.find()) {
            String value = m.group(2) != null ? m.group(2) : m.group(3).trim();
            if (m.group(1).equalsIgnoreCase("name")) {
                name = value;
            } else if (m.group(1).equalsIgnoreCase("filename")) {
                filename = value;
            }
        }
        if (name == null) {
            return;
        }
        if (filename != null) {
            files.put(name, new Part(name, filename, contentType, content));
        } else {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
