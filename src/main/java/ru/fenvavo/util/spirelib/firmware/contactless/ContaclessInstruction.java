package ru.fenvavo.util.spirelib.firmware.contactless;

import ru.fenvavo.util.spirelib.enums.FirmwareKernelConfigurationType;
import ru.fenvavo.util.spirelib.firmware.Instruction;
import ru.fenvavo.util.spirelib.firmware.ServiceVarible;
import ru.fenvavo.util.spirelib.firmware.contactless.appender.AmountLimitAppender;
import ru.fenvavo.util.spirelib.firmware.contactless.appender.ContactlessAppender;
import ru.fenvavo.util.spirelib.firmware.contactless.appender.DynamicLimitAppender;
import ru.fenvavo.util.spirelib.firmware.contactless.appender.KernelConfigurationAppender;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessArrayDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.DynamicLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

/**
 * Данный класс представляет инструкцию по созданию секции запросов
 */
public class ContaclessInstruction<T extends ContactLessArrayDto> extends Instruction<T> {

    /**
     * Данный обьект является секцией(фабрикой) по созданию секции запросов для выбранной схемы
     */
    private ContactlessAppender contactlessAppender;

    /**
     * Конструктор
     */
    public ContaclessInstruction() {
        this.fileName = "contactless.cfg";
    }

    /**
     * Данный метод сохраняет данные из сущности Contactless
     *
     * @param dto Данный параметр представляет из себя сущность
     * @return Являются массивом байта
     */
    @Override
    public byte[] create(T dto) {
        // A new builder on every call keeps output from an earlier create() out of this one.
        builder = new StringBuilder();
        // A null DTO, a null list or an empty list leaves the builder empty, so create() returns
        // null. It also returns null when addAbstractBody skips every element.
        if (dto != null && dto.getArray() != null && !dto.getArray().isEmpty() && dto.getArray().size() > 0) {
            //Поехали проверять все поля по очереди
            addBodySpireStructure(dto);
        }
        return getResultData();
    }

    /**
     * Данный метод добавляет тело DynamicLimit
     *
     * @param dynamicLimit Данный параметр это тело DynamicLimit
     * @param item         Данный параметр передает уно идентификатор DynamicLimit
     * @return Данный метод возвращает успешность добавления или нет
     */
    private boolean addDynamicLimit(DynamicLimit dynamicLimit, Integer item, boolean validate) {
        // Validate is true only when the same element also has a KernelConfiguration, so a
        // DynamicLimit without one is left out of the file.
        if (dynamicLimit != null && validate) {
            //Кладем заголовок
            builder.append(ContactlessVarible.CTL_.getHeader());
            //Кладем заголовок поля
            builder.append(ContactlessVarible.CTL_DYNAMIC_LIMIT.getHeader());
            //Кладем индекс
            builder.append(item);
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            //важно, созданная секция сохраняется в поле секции, что бы правильно сохранить предыдущее состояние
            contactlessAppender = new DynamicLimitAppender();

            //Сохраняем данные текущего обьекта
            builder = contactlessAppender.add(dynamicLimit, builder);
            //Кладем перевод строки
            addEnter();

            // The reference pass writes its line only when this id is above zero. The id stays on
            // the caller's object after create() returns. The reference pass also requires a
            // KernelConfiguration, the same condition under which this block is written.
            dynamicLimit.setId(item);

            return true;
        }

        return false;
    }

    /**
     * Данный метод добавляет тело AmountLimit
     *
     * @param amountLimit Данный параметр это тело AmountLimit
     * @param item        Данный параметр передает уно идентификатор AmountLimit
     * @return Данный метод возвращает успешность добавления или нет
     */
    private boolean addAmountLimit(AmountLimit amountLimit, Integer item, boolean validate) {
        // Validate is true only when the element also has a KernelConfiguration; otherwise the
        // AmountLimit is left out.
        if (amountLimit != null && validate) {
            //Кладем заголовок
            builder.append(ContactlessVarible.CTL_.getHeader());
            //Кладем заголовок поля
            builder.append(ContactlessVarible.CTL_AMOUNT_LIMIT.getHeader());
            //Кладем индекс
            builder.append(item);
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());

            //важно, созданная секция сохраняется в поле секции, что бы правильно сохранить предыдущее состояние
            contactlessAppender = new AmountLimitAppender();
            //Сохраняем данные текущего обьекта
            builder = contactlessAppender.add(amountLimit, builder);
            //Кладем перевод строки
            addEnter();

            // Read later by the AMOUNT_LIMIT_TYPE_ID pass; without it no reference line is written
            // for this block.
            amountLimit.setId(item);

            return true;
        }

        return false;
    }

    /**
     * Данный метод добавляет тело KernelConfiguration
     *
     * @param kernelConfiguration Данный параметр это тело KernelConfiguration
     * @param item                Данный параметр передает уно идентификатор KernelConfiguration
     * @return Данный метод возвращает успешность добавления или нет
     */
    private boolean addKernelConfiguration(KernelConfiguration kernelConfiguration, Integer item) {
        if (kernelConfiguration != null) {
            //Кладем заголовок
            builder.append(ContactlessVarible.CTL_.getHeader());
            //Кладем заголовок поля
            builder.append(ContactlessVarible.CTL_KERNEL_CONFIGURATION.getHeader());
            //Кладем индекс
            builder.append(item);
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            //важно, созданная секция сохраняется в поле секции, что бы правильно сохранить предыдущее состояние
            contactlessAppender = new KernelConfigurationAppender();
            //Сохраняем данные текущего обьекта
            builder = contactlessAppender.add(kernelConfiguration, builder);
            //Кладем перевод строки
            addEnter();

            // Read later by the KERNEL_CONFIGURATION_TYPE_ID pass; without it no reference line is
            // written for this block.
            kernelConfiguration.setId(item);

            return true;
        }
        return false;
    }

    /**
     * Данный метод добавляет уникальный(для всех тегов) идентификатор для DynamicLimit
     *
     * @param rid     Данный параметр передает уникальный номер каждого массива запросов
     * @param integer Данный параметр передает идентификатор для отождествления с DynamicLimit
     */
    private void addDynamicLimitId(String rid, Integer integer, boolean validate) {
        // Validate is normally true only after addDynamicLimit set an id above zero. The block
        // links the rid header to the block index, e.g. rid ABC01 with index 2.
        if (validate) {
            //Кладем заголовок
            builder.append(ContactlessVarible.CTL_.getHeader());
            //Кладем rid
            builder.append(rid);
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            //Кладем заголовок поля
            builder.append(ContactlessVarible.CTL_DYNAMIC_LIMIT.getHeader());
            //Кладем равно
            builder.append(ServiceVarible.EASY_EQUALITY.getServiceValue());
            //Кладем индекс
            builder.append(integer);
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            //Кладем перевод строки
            addEnter();
        }
    }

    /**
     * Данный метод добавляет уникальный(для всех тегов) идентификатор для AmountLimit
     *
     * @param rid     Данный параметр передает уникальный номер каждого массива запросов
     * @param integer Данный параметр передает идентификатор для отождествления с AmountLimit
     */
    private void addAmountLimitId(String rid, Integer integer, boolean validate) {
        if (validate) {
            //Кладем заголовок
            builder.append(ContactlessVarible.CTL_.getHeader());
            //Кладем rid
            builder.append(rid);
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            //Кладем заголовок поля
            builder.append(ContactlessVarible.CTL_AMOUNT_LIMIT.getHeader());
            //Кладем равно
            builder.append(ServiceVarible.EASY_EQUALITY.getServiceValue());
            //Кладем индекс
            builder.append(integer);
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            //Кладем перевод строки
            addEnter();
        }
    }

    /**
     * Данный метод добавляет уникальный(для всех тегов) идентификатор для KernelConfiguration
     *
     * @param rid     Данный параметр передает уникальный номер каждого массива запросов
     * @param integer Данный параметр передает идентификатор для отождествления с KernelConfiguration
     */
    private void addKernelConfigurationId(String rid, Integer integer, ContactlessIdPaymentSystem contactlessIdPaymentSystem, boolean validate) {
        // Besides the rid, this header carries "_" and the kernel id, e.g. ABC01_000001.
        // ContactlessIdPaymentSystem is never null here because addAbstractBody skips such
        // elements.
        if (validate) {
            //Кладем заголовок
            builder.append(ContactlessVarible.CTL_.getHeader());
            //Кладем rid
            builder.append(rid);
            //Кладем _id, например _000001
            builder.append(ServiceVarible.UNDER_SCORE.getServiceValue());//_
            //задается id
            builder.append(contactlessIdPaymentSystem.getKernelId());
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            //Кладем заголовок поля
            builder.append(ContactlessVarible.CTL_KERNEL_CONFIGURATION.getHeader());
            //Кладем равно
            builder.append(ServiceVarible.EASY_EQUALITY.getServiceValue());
            //Кладем индекс
            builder.append(integer);
            //Кладем конец строки
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
            //Кладем перевод строки
            addEnter();
        }
    }

    /**
     * Данный метод заполняет тело обьектом
     *
     * @param contactLessArrayDto Данный параметр передает обьект
     */
    private void addBodySpireStructure(ContactLessArrayDto contactLessArrayDto) {
        // Order matters: the three body passes set the ids that the three reference passes check
        // with getId() > 0, so the *_ID passes must run after them. The file is grouped by type:
        // all DynamicLimit blocks, then AmountLimit, then KernelConfiguration, then the reference
        // blocks.
        addAbstractBody(contactLessArrayDto, FirmwareKernelConfigurationType.DYNAMIC_LIMIT_TYPE);
        addAbstractBody(contactLessArrayDto, FirmwareKernelConfigurationType.AMOUNT_LIMIT_TYPE);
        addAbstractBody(contactLessArrayDto, FirmwareKernelConfigurationType.KERNEL_CONFIGURATION_TYPE);
        addAbstractBody(contactLessArrayDto, FirmwareKernelConfigurationType.KERNEL_CONFIGURATION_TYPE_ID);
        addAbstractBody(contactLessArrayDto, FirmwareKernelConfigurationType.AMOUNT_LIMIT_TYPE_ID);
        addAbstractBody(contactLessArrayDto, FirmwareKernelConfigurationType.DYNAMIC_LIMIT_TYPE_ID);
    }


    /**
     * Данный метод представляет абстрактное добавление в зависимости от вариантов типов
     *
     * @param contactLessArrayDto Данный параметр это тело запросо
     * @param type                Данный параметр передает множество переменных определежнных в enum
     */
    private void addAbstractBody(ContactLessArrayDto contactLessArrayDto, FirmwareKernelConfigurationType type) {
        // Ids are 1-based list positions and restart at 1 in each pass, so an element gets the
        // same number in every pass.
        Integer id = 1;

        for (ContactLessDto contactLessDto : contactLessArrayDto.getArray()) {
            //Проверим на null, что бы избежать ошибок
            if (contactLessDto != null) {
                ContactlessIdPaymentSystem contactlessIdPaymentSystem = contactLessDto.getContactlessIdPaymentSystem();
                String rid = contactLessDto.getRid();
                // A null index counts as empty, so the rid is used alone.
                String index = contactLessDto.getIndex() != null ? contactLessDto.getIndex() : "";
                if (rid != null && rid.length() > 0) {
                    // Rid and index are joined with no separator, e.g. rid ABC and index 01 give
                    // ABC01.
                    rid += index;
                } else {
                    // An empty rid becomes null so that the check below skips the element.
                    rid = null;
                }
                // Elements with no payment system, with UNKNOWN, or with no rid are skipped in
                // every pass and produce neither blocks nor references.
                if (contactlessIdPaymentSystem != null && contactlessIdPaymentSystem != ContactlessIdPaymentSystem.UNKNOWN
                        && rid != null && rid.length() > 0) {
                    selectAbstractStrategy(type, contactLessDto, id, rid, contactlessIdPaymentSystem);
                }
            }
            // The counter also advances for null and skipped elements, so ids follow list position
            // and can have gaps. For [a, null, b] the ids are 1 and 3.
            id++;
        }
    }

    /**
     * Данный метод реализует простейшую стратегию в зависимости от метоположения контактлесс в спецификации
     *
     * @param type                  Данный параметр передает множество переменных определежнных в enum
     * @param contactLessDto        Данный параметр передает запрос
     * @param id                    Данный параметр передает идентификатор блока
     * @param rid                   Данный параметр передает rid
     * @param contactlessIdPaymentSystem Данный параметр передает обьект платежной системы
     */
    private void selectAbstractStrategy(FirmwareKernelConfigurationType type, ContactLessDto contactLessDto,
                                        Integer id, String rid, ContactlessIdPaymentSystem contactlessIdPaymentSystem) {
        // A null type writes nothing, and the default branch ignores any other value.
        if (type != null) {
            switch (type) {
                case DYNAMIC_LIMIT_TYPE:
                    addDynamicLimit(contactLessDto.getDynamicLimit(), id,
                            contactLessDto.getKernelConfiguration() != null);
                    break;
                case AMOUNT_LIMIT_TYPE:
                    addAmountLimit(contactLessDto.getAmountLimit(), id,
                            contactLessDto.getKernelConfiguration() != null);
                    break;
                case KERNEL_CONFIGURATION_TYPE:
                    addKernelConfiguration(contactLessDto.getKernelConfiguration(), id);
                    break;
                case DYNAMIC_LIMIT_TYPE_ID:
                    addDynamicLimitId(rid, id, contactLessDto.getKernelConfiguration() != null
                            && contactLessDto.getDynamicLimit() != null && contactLessDto.getDynamicLimit().getId() > 0);
                    break;
                case AMOUNT_LIMIT_TYPE_ID:
                    addAmountLimitId(rid, id, contactLessDto.getKernelConfiguration() != null
                            && contactLessDto.getAmountLimit() != null && contactLessDto.getAmountLimit().getId() > 0);
                    break;
                case KERNEL_CONFIGURATION_TYPE_ID:
                    addKernelConfigurationId(rid, id, contactlessIdPaymentSystem,
                            contactLessDto.getKernelConfiguration() != null && contactLessDto.getKernelConfiguration().getId() > 0);
                    break;
                default:
                    break;
            }
        }
    }

}
