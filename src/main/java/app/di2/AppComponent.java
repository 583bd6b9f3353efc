package app.di2;

import k.l.f;

/**
 * Adds no members of its own to f.
 */
public class AppComponent implements f {
}
