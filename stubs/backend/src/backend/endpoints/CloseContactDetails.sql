-- One close contact (personalname, mobileno, eventdate, eventtime) of person personaldetailsid,
-- registered by nodal officer userid (role_id, lat, lng, imei are not kept). message: "success";
-- "Record already submitted" when the person already has this name and number; "failure" when
-- the person is not the officer's or the name is empty.
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM person p JOIN officer o ON o.id = p.officer_id
                      WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND o.user_name = :userid)
      OR COALESCE(:personalname, '') = '' THEN 'failure'
    WHEN EXISTS (SELECT 1 FROM close_contact c WHERE CAST(c.person_id AS VARCHAR) = :personaldetailsid
                  AND LOWER(c.personalname) = LOWER(:personalname) AND c.mobileno IS NOT DISTINCT FROM :mobileno)
    THEN 'Record already submitted'
    ELSE 'success' END;
INSERT INTO close_contact (person_id, personalname, mobileno, eventdate, eventtime)
SELECT p.id, :personalname, :mobileno, :eventdate, :eventtime
  FROM person p WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND @m = 'success';
SELECT @m AS message;
