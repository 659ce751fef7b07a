package de.ralnelin.android.logger;

public final class R {
}
