/*
 * Concrete database subclass with a no-argument constructor that reports no required type
 * converters.
 */
package app.episode.dao;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowDatabaseImpl extends ShowDatabase {
  public ShowDatabaseImpl() {
    super();
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
