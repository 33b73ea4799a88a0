/*
 * Lists the two request methods as enum constants.
 */
package net.norrara.englishanswer.net;

public enum HttpMethod {
    POST,
    Get
}
