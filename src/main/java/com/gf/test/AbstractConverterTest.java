package com.gf.test;

import com.gf.logic.converter.AbstractConverter;
import com.gf.logic.service.BeanUtil;
import com.gf.util.logic.validation.ValidationUtil;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.DisplayNameGeneration;
import org.junit.jupiter.api.DisplayNameGenerator;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.springframework.context.ApplicationContext;
import org.springframework.core.convert.ConversionService;

/**
 * Esta clase sirve como base de las pruebas de las conversiones de la clase {@link AbstractConverter}
 *
 * @see AbstractConverter
 * @param <F>   defecto del tipo de dato desde el cual se convertirá
 * @param <T>   defecto del tipo de dato hacia el cual se convertirá
 * @param <C>   defecto del tipo de clase que debe ser instanciada
 */
@DisplayNameGeneration(DisplayNameGenerator.Simple.class)
public abstract class AbstractConverterTest<F, T, C extends AbstractConverter<F, T>> {
    /**
     * Mock fields stay null until Mockito initialises them, and that must happen before
     * prepareBasicMock runs.
     */
    @Mock
    protected ConversionService conversionService;

    protected C converter;

    @Mock
    protected ApplicationContext applicationContext;

    /**
     * Prepara un mock basico para el testing
     *
     * @param pConverter            defecto de la instancia de la clase a probar
     */
    protected void prepareBasicMock(final C pConverter) {
        converter = pConverter;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing makes a month of 13 fail with ParseException instead of rolling over
        // into the next year.
        sdf.setLenient(false);

        // The stub below makes this context hand out the mocked ConversionService.
        new BeanUtil().setApplicationContext(applicationContext);
        Mockito.when(applicationContext.getBean(ConversionService.class)).thenReturn(conversionService);

        Mockito.when(conversionService.convert(ArgumentMatchers.any(), ArgumentMatchers.eq(String.class)))
                .then(invocation -> invocation.getArgument(0, String.class));

        Mockito.when(conversionService.convert(ArgumentMatchers.any(), ArgumentMatchers.eq(Long.class)))
                .then(invocation -> invocation.getArgument(0, Long.class));

        // Converts through the string form, so a Long 42 becomes Integer 42. A null source stays
        // null.
        Mockito.when(conversionService.convert(ArgumentMatchers.any(), ArgumentMatchers.eq(Integer.class)))
                .then(invocation -> invocation.getArgument(0) == null ? null : Integer.valueOf("" + invocation.getArgument(0)));

        Mockito.when(conversionService.convert(ArgumentMatchers.any(Date.class), ArgumentMatchers.eq(Date.class)))
                .then(invocation -> invocation.getArgument(0, Date.class));

        // anyString does not match null, so a null String source gets the mock's default null.
        Mockito.when(conversionService.convert(ArgumentMatchers.anyString(), ArgumentMatchers.eq(Date.class)))
                .then(invocation -> new Date(sdf.parse(invocation.getArgument(0, String.class)).getTime()));

        Mockito.when(conversionService.convert(ArgumentMatchers.any(), ArgumentMatchers.eq(Boolean.class)))
                .then(invocation -> invocation.getArgument(0, Boolean.class));

        // Also converts through the string form, so Integer 5 becomes BigDecimal 5. A null source
        // stays null.
        Mockito.when(conversionService.convert(ArgumentMatchers.any(), ArgumentMatchers.eq(BigDecimal.class)))
                .then(invocation -> invocation.getArgument(0) == null ? null : new BigDecimal("" + invocation.getArgument(0, Object.class)));

        // Registered last so that, for an enum source, it overrides the stubs above. The enum
        // comes back unchanged whatever target type is requested.
        Mockito.when(conversionService.convert(ArgumentMatchers.any(Enum.class), ArgumentMatchers.any()))
                .then(invocation -> invocation.getArgument(0));
    }

    /**
     * Prepara el objeto entidad
     *
     * @return instancia de la entidad
     */
    protected abstract F prepareFrom();

    /**
     * Prepara el objeto resultado
     *
     * @return instancia del objeto resultado
     */
    protected abstract T prepareTo();

    /**
     * Prueba generica
     */
    @Test
    @DisplayName("General Test - Convert")
    void testConvert() {
        // Both the input and the result must pass bean validation. The comparison goes field by
        // field, so the types need no equals.
        final T result = converter.convert(validateObject(prepareFrom(), "From"));

        Assertions.assertThat(validateObject(result, "Result")).as("Convert").usingRecursiveComparison().isEqualTo(prepareTo());
    }

    /**
     * Valida un objeto
     *
     * @param pObject       instancia del objeto
     * @param pObjectName   nombre del objeto
     * @return  instancia del objeto validado
     * @param <Z> tipo del objeto
     */
    protected <Z> Z validateObject(final Z pObject, final String pObjectName) {
        final List<String> result = ValidationUtil.validate(pObject);
        // Fails with the validation messages whenever the list is not empty.
        Assertions.assertThat(result).as("Validation of " + pObjectName).isEmpty();

        return pObject;
    }
}
