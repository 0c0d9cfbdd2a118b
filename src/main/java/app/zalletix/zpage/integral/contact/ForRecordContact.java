/*
 * Contract in which a presenter asks for one page of records and a view receives the
 * OrderBeanRequest result.
 */
package app.zalletix.zpage.integral.contact;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface ForRecordContact {


    interface View{

        void forRecordData(OrderBeanRequest entity);

    }

    interface Presenter{

        void getForRecord(int pageIndex,int pageSize);

    }
}
