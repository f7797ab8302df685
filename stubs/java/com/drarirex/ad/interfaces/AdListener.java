// Stands in for the maker's ad library listener; no ad is ever shown, so it has no callbacks.
package com.drarirex.ad.interfaces;

public interface AdListener {
}
