package com.fg.smallgame.cube3;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class WhereBuilder<T> {
    public final AbstractDao<T, ?> dao;
    public final String tableAlias;
    public final List<WhereCondition> conditions;

    public WhereBuilder(AbstractDao<T, ?> dao, String tableAlias) {
        this.dao = dao;
        this.tableAlias = tableAlias;
        this.conditions = new ArrayList<>();
    }

    private void checkCondition(WhereCondition condition) {
        if (condition instanceof WhereCondition.PropertyCondition) {
            checkProperty(((WhereCondition.PropertyCondition) condition).property);
        }
    }

    private void appendCondition(StringBuilder builder,
                                 List<Object> values,
                                 WhereCondition condition) {
        checkCondition(condition);
        condition.appendTo(builder, tableAlias);
        condition.appendValuesTo(values);
    }

    public final WhereCondition combine(String operator, WhereCondition condition1,
                                   WhereCondition condition2,
                                   WhereCondition... values) {
        StringBuilder combined = new StringBuilder(StringDecoder.decode(""));
        List<Object> combinedValues = new ArrayList<>();
        appendCondition(combined, combinedValues, condition1);
        combined.append(operator);
        appendCondition(combined, combinedValues, condition2);
        for (WhereCondition value : values) {
            combined.append(operator);
            appendCondition(combined, combinedValues, value);
        }
        combined.append(')');
        return new WhereCondition.StringCondition(combined.toString(), combinedValues.toArray());
    }

    public final void checkProperty(Property property) {
        if (dao != null) {
            Property[] properties = dao.getProperties();
            boolean found = false;
            for (Property known : properties) {
                if (property == known) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new DaoException(StringDecoder.decode("") + property.name + StringDecoder.decode("") + dao);
            }
        }
    }

    public final void addCondition(WhereCondition condition, WhereCondition... conditions) {
        checkCondition(condition);
        this.conditions.add(condition);
        for (WhereCondition addCond : conditions) {
            checkCondition(addCond);
            this.conditions.add(addCond);
        }
    }

    public final void appendConditions(StringBuilder builder, String tableAlias, List<Object> values) {
        ListIterator<WhereCondition> iterator = conditions.listIterator();
        while (iterator.hasNext()) {
            if (iterator.hasPrevious()) {
                builder.append(StringDecoder.decode(""));
            }
            WhereCondition condition = iterator.next();
            condition.appendTo(builder, tableAlias);
            condition.appendValuesTo(values);
        }
    }

    public final boolean isEmpty() {
        return this.conditions.isEmpty();
    }
}
