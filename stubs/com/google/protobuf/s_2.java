// Stand-in for protobuf-lite's GeneratedMessageLite (obfuscated s_2) and its Builder (a_2) as the
// app/network wrappers write a metric: the builder holds the message in r; q() is the copy-on-write step
// before a change, and a builder here never shares its message, so there is nothing to copy.
package com.google.protobuf;

public abstract class s_2 {
    public static class a_2 {
        public s_2 r;

        public a_2(s_2 message) {
            r = message;
        }

        public void q() {
        }
    }
}
