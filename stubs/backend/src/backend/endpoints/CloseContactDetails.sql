-- One close contact (personalname, mobileno, eventdate, eventtime) of person personaldetailsid,
-- registered by nodal officer userid (role_id, lat, lng, imei are not kept). With
-- old_personalname and old_mobileno (the edit screen's stored values) that contact takes the new
-- name and mobile; without them the contact is added. message: "success"; "Record already
-- submitted" when another contact of the person has this name and number; "failure" when the
-- person is not the officer's, the name is empty or the contact to edit is not found.
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM person p JOIN officer o ON o.id = p.officer_id
                      WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND o.user_name = :userid)
      OR COALESCE(:personalname, '') = ''
      OR :old_personalname IS NOT NULL AND NOT EXISTS (SELECT 1 FROM close_contact c
           WHERE CAST(c.person_id AS VARCHAR) = :personaldetailsid AND c.personalname = :old_personalname
             AND c.mobileno IS NOT DISTINCT FROM :old_mobileno) THEN 'failure'
    WHEN EXISTS (SELECT 1 FROM close_contact c WHERE CAST(c.person_id AS VARCHAR) = :personaldetailsid
                  AND LOWER(c.personalname) = LOWER(:personalname) AND c.mobileno IS NOT DISTINCT FROM :mobileno
                  AND NOT (c.personalname IS NOT DISTINCT FROM :old_personalname AND c.mobileno IS NOT DISTINCT FROM :old_mobileno))
    THEN 'Record already submitted'
    ELSE 'success' END;
UPDATE close_contact SET personalname = :personalname, mobileno = :mobileno
 WHERE CAST(person_id AS VARCHAR) = :personaldetailsid AND personalname = :old_personalname
   AND mobileno IS NOT DISTINCT FROM :old_mobileno AND @m = 'success';
INSERT INTO close_contact (person_id, personalname, mobileno, eventdate, eventtime)
SELECT p.id, :personalname, :mobileno, :eventdate, :eventtime
  FROM person p WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND @m = 'success' AND :old_personalname IS NULL;
SELECT @m AS message;
