package com.gf.test;

import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.ClassPath;

import org.agileware.test.ConstructorsTester;

/**
 * Clase para simplificación del testing de excepciones
 *
 */
public final class ExceptionTestUtil {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private ExceptionTestUtil() {

    }

    /**
     * Permite simplificar la prueba de las excepciones
     *
     * @param pPackage      defecto del paquete a recuperar todas las excepciones
     */
    @SuppressWarnings("unchecked")
    public static void testExceptions(final String pPackage) {
        final ConstructorsTester tester = new ConstructorsTester();

        try {
            // Only top-level classes are scanned, so nested exception classes are not tested.
            final ImmutableSet<ClassPath.ClassInfo> classes = ClassPath.from(Thread.currentThread().getContextClassLoader())
                    .getTopLevelClassesRecursive(pPackage);

            // Every class is loaded before filtering, so one load failure aborts the run. Errors
            // and other non-Exception throwables are skipped.
            classes.stream()
                    .map(ClassPath.ClassInfo::load)
                    .filter(Exception.class::isAssignableFrom)
                    .forEach(exceptionClass -> processException(tester, (Class<? extends Exception>)exceptionClass));
        } catch (final Exception e) {
            throw new TestException(e);
        }
    }

    /**
     * Procesa las excepciones
     *
     * @param pTester           una instancia de la clase tester
     * @param exceptionClass    defecto de la clase de excepción
     */
    public static void processException(final ConstructorsTester pTester, final Class<? extends Exception> exceptionClass) {
        try {
            pTester.testAllConstructors(exceptionClass, true);
        } catch (final Throwable e) {
            // Catching Throwable reports assertion errors too, tagged with the class name. The
            // first failure stops the remaining classes.
            throw new TestException(exceptionClass.getName(), e);
        }
    }
}
