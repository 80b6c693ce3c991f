/*
 * One operation applied to a database, typed as Object both on the way in and on the way out.
 */
package storage;

public interface DbFunction {
    Object applyTo(Object database);
}
